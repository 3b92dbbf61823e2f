/*
 * Builds signed request parameters. getBaseParams supplies the user hash and a timestamp in
 * seconds, and callers add their own keys. getSignedMap must come last so the signature covers
 * every key.
 */
package com.draralio.sdk.data.entity.comment;

import com.draralio.sdk.data.user.YLUser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Parameters of the comment service's requests. */
public final class CommentParams {
    private CommentParams() {
    }

    public static Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("user_hash", YLUser.getInstance().getUserHash());
        // Unix time in whole seconds: 12345678 ms gives "12345".
        map.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    /** Adds "sign": the MD5 of the parameters sorted by key, as k=v joined with '&'. */
    public static Map<String, String> getSignedMap(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts by key, so {ts=5, a=1} is signed as the text a=1&ts=5. Values are not
        // URL-encoded, and a null value appears as "null".
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // The sign key is added after hashing, into the caller's own map, which is returned.
            // %032x keeps leading zeros, so the hex is always 32 characters.
            map.put("sign", String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
