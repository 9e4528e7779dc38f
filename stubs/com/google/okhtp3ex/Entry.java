// Stand-in for the native request-signing SDK com.google.okhtp3ex (no registry serves it).
// decode() hands out no key; HeartBeat signs the sorted parameters with a plain MD5, not the SDK's scheme.
package com.google.okhtp3ex;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public final class Entry {
    private Entry() {
    }

    public static String decode() {
        return "";
    }

    public static String HeartBeat(Context context, SortedMap<String, Object> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            joined.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
