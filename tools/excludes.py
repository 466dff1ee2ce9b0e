#!/usr/bin/env python3
"""The exclude list of pom.xml (between BEGIN/END EXCLUDES): files of src/main/java that the build
leaves out, grouped by part ("Pnn ...: does not compile yet") and by reason (twins, library
copies...; those groups are kept as they are). Run from the project's root.
usage: tools/excludes.py add FILE... | remove FILE... | fromlog MAVEN_LOG | errfiles MAVEN_LOG | list
(paths relative to src/main/java; fromlog adds every file with a compile error in the log)"""
import re,sys,os
ROOT=os.getcwd()
POM=os.path.join(ROOT,'pom.xml')
PARTS_MD=os.path.join(ROOT,'..','shared','parts.md')
NAMES={}
if os.path.exists(PARTS_MD):
    for m in re.finditer(r"^\| (P\d+) \| ([^|]+) \|", open(PARTS_MD).read(), re.M): NAMES[m.group(1)]=m.group(2).strip()
def load_parts(root):
    """Each file's part (P01..P20) from ../shared/parts.md's owns blocks; {} without it."""
    if not os.path.exists(PARTS_MD): return {}
    txt=open(PARTS_MD).read()
    dirs={}; files={}
    for m in re.finditer(r"```owns (P\d+)\n(.*?)```", txt, re.S):
        p=m.group(1)
        for line in m.group(2).splitlines():
            line=line.strip()
            if line.startswith('dir '):
                dirs[line[4:].strip()]=p
            elif line.startswith('files '):
                d,rest=line[6:].split(':',1)
                for f in rest.split():
                    files[d.strip()+'/'+f]=p
    res={}
    for dp,dn,fn in os.walk(root):
        for f in fn:
            rel=os.path.relpath(os.path.join(dp,f),root)
            if rel in files: res[rel]=files[rel]; continue
            d=os.path.dirname(rel)
            # default: longest dir prefix
            best=None
            while True:
                if d in dirs: best=dirs[d]; break
                if '/' not in d: break
                d=d.rsplit('/',1)[0]
            if best is None and d in dirs: best=dirs[d]
            res[rel]=best
    return res
NC=re.compile(r"^P\d\d .*: does not compile yet$|^P\?\? .*does not compile yet$")
IND='                    '
def block(s=None):
    s=s if s is not None else open(POM).read()
    a=s.index('<!-- BEGIN EXCLUDES -->')+len('<!-- BEGIN EXCLUDES -->'); b=s.index('<!-- END EXCLUDES -->')
    return s,a,b
def groups(text):
    """[(comment, [(file, trailing)])] in order"""
    gs=[]; cur=None
    for line in text.splitlines():
        t=line.strip()
        if not t: continue
        m=re.match(r"<exclude>([^<]+)</exclude>(.*)$", t)
        if m:
            if cur is None: cur=('', []); gs.append(cur)
            cur[1].append((m.group(1), m.group(2).strip()))
        elif t.startswith('<!--'):
            cur=(t[4:-3].strip(), []); gs.append(cur)
    return gs
def special_files():
    s,a,b=block(); return {f for c,fs in groups(s[a:b]) if not NC.match(c) for f,_ in fs}
def read():
    s,a,b=block(); return {f for c,fs in groups(s[a:b]) for f,_ in fs}
def write(ex, extra_groups=()):
    s,a,b=block()
    parts=load_parts(os.path.join(ROOT,'src/main/java'))
    special=[]  # (comment, [(f,trail)])
    seen=set()
    for c,fs in list(groups(s[a:b]))+list(extra_groups):
        if NC.match(c): continue
        tgt=next((g for g in special if g[0]==c), None)
        if tgt is None: tgt=(c,[]); special.append(tgt)
        for f,tr in fs:
            if f in ex and f not in seen: tgt[1].append((f,tr)); seen.add(f)
    out=[]; byp={}
    for f in sorted(ex-seen): byp.setdefault(parts.get(f) or 'P02',[]).append(f)
    for p in sorted(byp):
        out.append(f'{IND}<!-- {p} {NAMES.get(p,"")}: does not compile yet -->')
        out+=[f'{IND}<exclude>{f}</exclude>' for f in byp[p]]
    for c,fs in special:
        if not fs and not c.startswith('P20'): continue
        out.append(f'{IND}<!-- {c} -->')
        out+=[f'{IND}<exclude>{f}</exclude>'+(' '+tr if tr else '') for f,tr in fs]
    s=s[:a]+'\n'+'\n'.join(out)+'\n'+IND+s[b:]
    open(POM,'w').write(s)
def fromlog(log):
    fs=set()
    for line in open(log, errors='replace'):
        m=re.match(r"\[ERROR\] (?:file://)?"+re.escape(ROOT)+r"/target/java-src/([^:]+):", line)
        if m: fs.add(m.group(1))
    return fs
if __name__=='__main__':
    cmd=sys.argv[1]; ex=read()
    if cmd=='add': ex|=set(sys.argv[2:])
    elif cmd=='remove': ex-=set(sys.argv[2:])
    elif cmd=='fromlog':
        new=fromlog(sys.argv[2]); print(len(new),'files with errors,', len(new-ex),'new'); ex|=new
    elif cmd=='list': print('\n'.join(sorted(ex))); sys.exit()
    elif cmd=='errfiles': print('\n'.join(sorted(fromlog(sys.argv[2])))); sys.exit()
    else: sys.exit(__doc__)
    write(ex); print(len(ex),'excluded')
