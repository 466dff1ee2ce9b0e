#!/bin/bash
# Brings into the build the excluded files that compile (run from the project's root).
#   tools/excludes-fixpoint.sh FILE...   takes those files (relative to src/main/java) off the list
#   tools/excludes-fixpoint.sh all       takes every file off the list except the reason groups
#                                        (twins, library copies...)
# then compiles and re-excludes the files with errors until the build passes. It stops when a file
# that was in the build before gets errors (a newly included file broke it: exclude that one or
# fix it). MVNFLAGS is passed to mvn (e.g. -Dkotlin.compiler.daemon=true for speed).
ROOT=$(pwd); LOG=$ROOT/target/excludes-fixpoint.log; mkdir -p target
X="python3 $ROOT/tools/excludes.py"
$X list | sort > target/before-excl.txt
if [ "$1" = all ]; then
  python3 -c "
import sys; sys.path.insert(0,'tools'); import excludes as e
ex=e.read(); keep=e.special_files(); e.write(keep); print(len(ex)-len(keep),'files tried')"
elif [ -n "$1" ]; then $X remove "$@" > /dev/null; fi
for i in $(seq 1 60); do
  rm -rf target/java-src target/classes   # no stale copy or class of an excluded file may satisfy a reference
  MAVEN_OPTS=${MAVEN_OPTS:--Xmx6g} mvn -B -o compile ${MVNFLAGS} > $LOG 2>&1
  if grep -q "BUILD SUCCESS" $LOG; then echo "pass $i: BUILD SUCCESS"; break; fi
  $X errfiles $LOG | sort > target/err.txt
  if [ ! -s target/err.txt ]; then echo "pass $i: build failed without file errors"; grep -E "^\[ERROR\]" $LOG | head -20; exit 1; fi
  comm -23 target/err.txt target/before-excl.txt > target/base-err.txt
  if [ -s target/base-err.txt ]; then
     echo "pass $i: files that compiled before now have errors:"; cat target/base-err.txt
     grep -F -f target/base-err.txt $LOG | grep "^\[ERROR\]" | head -30; exit 2
  fi
  echo "pass $i: $(wc -l < target/err.txt) files with errors re-excluded"
  $X add $(cat target/err.txt) > /dev/null
done
comm -23 target/before-excl.txt <($X list | sort) > target/newly-included.txt
echo "newly included: $(wc -l < target/newly-included.txt) (target/newly-included.txt)"
