/*
 * HTTP client that posts form data. Each send builds a URL-encoded body from the map, opens a new
 * HttpURLConnection to the stored URL, POSTs the body and returns the whole reply decoded in the
 * same charset. The instance holds only the URL and the two timeouts.
 */
package com.meldavo.pbcTransfer.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单方式(application/x-www-form-urlencoded)POST参数的HTTP客户端
 */
public class HttpClient {

    private String url;
    private int connectTimeout;
    private int readTimeout;

    /**
     * @param url 请求地址
     * @param connectTimeout 连接超时(毫秒)
     * @param readTimeout 读取超时(毫秒)
     */
    public HttpClient(String url, int connectTimeout, int readTimeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * 发送表单请求
     * @param params 参数,值按charset做URL编码
     * @param charset 请求和响应的编码
     * @return 响应内容
     * @throws IOException 通讯异常(连接失败、超时、非2xx状态)
     */
    public String send(Map<String, Object> params, String charset) throws IOException {
        // Pairs follow the map's iteration order. A null value is sent as the text "null" because
        // of String.valueOf.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, before
            // any connection is opened.
            form.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                .append(URLEncoder.encode(String.valueOf(e.getValue()), charset));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // HttpURLConnection treats a timeout of 0 as waiting forever.
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(charset));
            }
            // For HTTP error statuses (4xx, 5xx) getInputStream throws IOException, so error
            // bodies never reach the caller as returned text.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } finally {
            // Runs in finally, so the connection is released even when writing or reading throws.
            conn.disconnect();
        }
    }
}
