package com.brinevo.orangevideo.network.errorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brinevo.orangevideo.bean.BaseResp;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <p>统一异常处理<p>
 */
public class ExceptionHandler {

    /**
     * Checks the cases in order (HTTP status, server code, parse, SSL, connect or timeout, then
     * unknown) and returns a ResponseThrowable with the original exception as its cause. Only the
     * 400 branch can leave msg null; every other branch assigns it.
     */
    public static ResponseThrowable toResponseThrowable(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) e;

            // HTTP_ERROR is the default code and is replaced only for 400 and 401. A 500 response,
            // for example, gives code 1003 with the network-error message.
            ex = new ResponseThrowable(e, ErrorCodes.HTTP_ERROR);
            switch (httpException.code()) {
                case BAD_REQUEST:
                    try {
                        // Any failure here, such as a missing response or body or JSON that does
                        // not parse, is caught and printed, which leaves msg null while the code
                        // still becomes 400.
                        String errorBodyStr = httpException.response().errorBody().string();
                        BaseResp baseResp = new Gson().fromJson(errorBodyStr, BaseResp.class);
                        // Gson returns null for an empty body, in which case msg stays unset.
                        if (baseResp != null) {
                            ex.msg = baseResp.getMsg();
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    ex.code = BAD_REQUEST;
                    break;
                case UNAUTHORIZED:
                    // A 401 carries an empty message rather than a description.
                    ex.msg = "";
                    ex.code = UNAUTHORIZED;
                    break;
                default:
                    ex.msg = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) { // 服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Keeps the server's own code, such as the non-zero BaseResp code thrown by ApiClient,
            // instead of an ErrorCodes value.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.msg = resultException.msg;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponseThrowable(e, ErrorCodes.PARSE_ERROR);
            ex.msg = "解析错误";//均视为解析错误
            return ex;
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, ErrorCodes.SSL_ERROR);
            ex.msg = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ErrorCodes.TIMEOUT_ERROR);
            ex.msg = "连接超时";
            return ex;
        } else {
            ex = new ResponseThrowable(e, ErrorCodes.UNKNOWN_ERROR);
            ex.msg = "未知错误";//未知错误
            return ex;
        }
    }


    /**
     * 约定异常
     */
    public static class ErrorCodes {
        /**
         * 未知错误
         */
        public static final int UNKNOWN_ERROR = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 服务错误
         */
        public static final int ERROR_SERVER = 1002;

        /**
         * HTTP错误
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

    }


    /**
     * Unchecked carrier for a server-side error code and message, filled in field by field after
     * construction.
     */
    public static class ServerException extends RuntimeException {

        public int code;
        public String msg;
    }

    /**
     * 统一的错误结果
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String msg;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * HTTP status values compared against HttpException.code() in the switch above.
     */
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
}
