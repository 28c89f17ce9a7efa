package com.selvovel.commonmodules.utils;

/**
 * Encodes a number as a short text id in the Hashids scheme, with no salt and the default
 * alphabet (ids shared with chat and links are written this way).
 */
public class Hashids {

    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final String SEPS = "cfhistuCFHISTU";

    private final String alphabet;

    public Hashids() {
        // Separators leave the alphabet; with no salt no shuffle changes the order, and the first
        // quarter of the rest (one guard per 12 letters) is set aside as guards.
        StringBuilder rest = new StringBuilder();
        for (char c : ALPHABET.toCharArray()) {
            if (SEPS.indexOf(c) < 0) {
                rest.append(c);
            }
        }
        int guardCount = (int) Math.ceil(rest.length() / 12.0);
        alphabet = rest.substring(guardCount);
    }

    public String encode(long number) {
        String alpha = alphabet;
        char lottery = alpha.charAt((int) (number % 100 % alpha.length()));
        alpha = shuffle(alpha, (lottery + alpha).substring(0, alpha.length()));
        return lottery + hash(number, alpha);
    }

    private static String hash(long input, String alpha) {
        StringBuilder hash = new StringBuilder();
        do {
            hash.insert(0, alpha.charAt((int) (input % alpha.length())));
            input /= alpha.length();
        } while (input > 0);
        return hash.toString();
    }

    private static String shuffle(String alpha, String salt) {
        char[] chars = alpha.toCharArray();
        for (int i = chars.length - 1, v = 0, p = 0; i > 0; i--, v++) {
            v %= salt.length();
            int asc = salt.charAt(v);
            p += asc;
            int j = (asc + v + p) % i;
            char tmp = chars[j];
            chars[j] = chars[i];
            chars[i] = tmp;
        }
        return new String(chars);
    }
}
