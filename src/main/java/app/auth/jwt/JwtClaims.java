/*
 * Holds a JWT claim set in an insertion-ordered map and gives typed access to the audience claim,
 * value-based equality and a JSON rendering. The constructor copies the entries once. getAudience
 * checks that aud is a list of strings, and toString reuses getAudience to flatten the audience
 * before serializing through the default JSON mapper.
 */
package app.auth.jwt;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import jsonmapping.JsonMapper;

import jsonutil.JsonConstants;
import jsonutil.JsonSerializer;

public final class JwtClaims implements Serializable {
    /**
     * Seven standard claim names, wrapped as unmodifiable so callers cannot add to or remove from
     * the set.
     */
    public static final Set registeredClaimNames;
    /**
     * Public and mutable: entries added after construction are seen by equals, hashCode,
     * getAudience and toString.
     */
    public final LinkedHashMap claims = new LinkedHashMap();

    static {
        HashSet hashSet = new HashSet();
        hashSet.add("iss");
        hashSet.add("sub");
        hashSet.add("aud");
        hashSet.add("exp");
        hashSet.add("nbf");
        hashSet.add("iat");
        hashSet.add("jti");
        registeredClaimNames = Collections.unmodifiableSet(hashSet);
    }

    public JwtClaims(LinkedHashMap linkedHashMap) {
        // A shallow copy: later edits to the argument map do not reach this instance, but value
        // objects such as lists are shared references.
        this.claims.putAll(linkedHashMap);
    }

    public final List getAudience() throws ParseException {
        LinkedHashMap linkedHashMap = this.claims;
        List list;
        // An absent or null aud claim yields null rather than an empty list.
        if (linkedHashMap.get("aud") == null) {
            list = null;
        } else {
            try {
                // A single-string aud fails this cast and becomes a ParseException; toString
                // checks for the string form before calling here.
                list = (List) linkedHashMap.get("aud");
            } catch (ClassCastException e) {
                throw new ParseException("The aud claim is not a list / JSON array", 0);
            }
        }
        String[] strArr = list == null ? null : new String[list.size()];
        if (list != null) {
            int size = list.size();
            int i2 = 0;
            while (i2 < size) {
                try {
                    // Each element is cast on its own: for ["a", 5] the second cast fails and the
                    // whole call throws, so no partial list is returned.
                    strArr[i2] = (String) list.get(i2);
                    i2++;
                } catch (ClassCastException e) {
                    throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                }
            }
        }
        if (strArr == null) {
            return null;
        }
        // The result rejects modification; for example, ["a","b"] comes back as an unmodifiable
        // two-element list.
        return Collections.unmodifiableList(Arrays.asList(strArr));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JwtClaims)) {
            return false;
        }
        JwtClaims jwtClaims = (JwtClaims) obj;
        // Equality and hashing depend only on the map contents, so two instances built from equal
        // maps are equal.
        return Objects.equals(this.claims, jwtClaims.claims);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.claims);
    }

    @Override // java.lang.Object
    public final String toString() {
        JsonMapper jsonMapper = JsonSerializer.DEFAULT_MAPPER;
        // A plain HashMap is used here, so the output does not follow the claims' insertion order.
        HashMap hashMap = new HashMap();
        LinkedHashMap linkedHashMap = this.claims;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (entry.getValue() instanceof Date) {
                // Date values become whole epoch seconds by integer division, so 1500 ms renders
                // as 1 and fractions are dropped.
                hashMap.put(entry.getKey(), Long.valueOf(((Date) entry.getValue()).getTime() / 1000));
            } else if ("aud".equals(entry.getKey())) {
                Object obj = linkedHashMap.get("aud");
                if (obj instanceof String) {
                    hashMap.put("aud", obj);
                } else {
                    // A malformed audience is treated like an empty one, which leaves aud out of
                    // the output instead of making toString throw.
                    List audience = null;
                    try {
                        List audience2 = getAudience();
                        if (audience2 != null) {
                            audience = audience2;
                        } else {
                            audience = Collections.emptyList();
                        }
                    } catch (ParseException e) {
                        audience = Collections.emptyList();
                    }
                    if (audience != null && !audience.isEmpty()) {
                        // One audience value is written as a bare string and two or more as a JSON
                        // array; an empty list writes nothing.
                        if (audience.size() == 1) {
                            hashMap.put("aud", audience.get(0));
                        } else {
                            int i = JsonConstants.INITIAL_CAPACITY;
                            ArrayList arrayList = new ArrayList();
                            arrayList.addAll(audience);
                            hashMap.put("aud", arrayList);
                        }
                    }
                }
            } else if (entry.getValue() != null) {
                // Claims whose value is null are left out of the serialized text.
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return JsonSerializer.serialize(hashMap);
    }
}
