/*
 * Builds request signatures and client identifiers. sign sends the request's body parameters
 * through buildSignBase, which relies on URLUtils.getBodyParams for the name order, then hashes
 * the result with md5 and keeps six characters of the hex digest. getClientId persists one
 * generated id through SPUtils, so later calls return the same value. encodeParam is the value
 * encoder used while building the signature base.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import com.lidroid.xutils.http.RequestParams;
import com.selvovel.commonmodules.utils.SPUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;

public class ApiKeyUtils {

    /**
     * 生成签名字串，传入待签名参数，获取签名字串
     *
     * @param requestParams 待签名参数
     */
    public static String sign(RequestParams requestParams) throws Exception {
        String secret = "YOUR_API_SIGN_SECRET";
        // The digest is lowercase hex with 32 characters, and the six picks below index into that
        // string in the fixed order 20, 15, 0, 3, 1, 5.
        String md5String = ApiKeyUtils.md5(buildSignBase(requestParams, secret));
        char[] chars = md5String.toCharArray();
        char[] s = new char[6];
        s[0] = chars[20];
        s[1] = chars[15];
        s[2] = chars[0];
        s[3] = chars[3];
        s[4] = chars[1];
        s[5] = chars[5];
        return new String(s);
    }
    
    /**
     * 生成签名原串
     *
     * @param requestParams 待签名参数
     * @param secret  签名密钥
     */
	public static String buildSignBase(RequestParams requestParams,String secret) throws Exception {
        // Produces name=value pairs joined by "&" with the secret appended straight after the last
        // value with no separator; for sorted params a=1 and b=2 the result is "a=1&b=2" followed
        // by the secret. With no body params the loop never runs and an empty string is returned.
        StringBuffer sb = new StringBuffer();
        /* 添加body参数 */
        List<NameValuePair> params = URLUtils.getBodyParams(requestParams);
        ArrayList<String> paramKey = new ArrayList<String>();
        for (int j = 0; j < (params != null ? params.size() : 0); j++) {
            NameValuePair pair = params.get(j);
            /* 进行key校验 */
            if (paramKey.contains(pair.getName())) {
                throw new Exception(pair.getName() + "  字段重复，请确认检查参数");
            } else {
                paramKey.add(pair.getName());
            }
            sb.append(pair.getName());
            sb.append("=");
            // A null value still contributes "name=" so the key stays part of the signed string.
            if (pair.getValue() != null) {
                sb.append((encodeParam(pair.getValue())));
            }
            if (j < params.size() - 1) {
                sb.append("&");
            } else {
                sb.append(secret);
            }

        }
        return sb.toString();
    }



    /**
     * Hashes the platform-default-charset bytes of the input and renders each byte as two
     * lowercase hex digits; any failure is printed and yields an empty string.
     */
    public static String md5(String input) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Bytes are signed in Java, so -1 becomes 255; values below 16 get a leading zero
                // to keep two digits each.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getClientId() {
        String nb = SPUtils.getNb();
        // Only when the stored id is empty is a new one made from a random UUID plus the current
        // time; it is saved so every later call returns it.
        if ("".equals(nb)) {
            nb = md5(randomUuid() + System.currentTimeMillis());
            SPUtils.setNb(nb);
        }
        return nb;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String encodeParam(String input) {
        // Form encoding writes spaces as "+", so they are rewritten to "%20", "*" becomes "%2A"
        // and "~" is restored; for example "a b*~" becomes "a%20b%2A~".
        return URLEncoder.encode(input).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
