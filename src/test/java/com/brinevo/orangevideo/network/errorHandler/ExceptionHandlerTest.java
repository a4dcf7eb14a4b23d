/*
 * Checks how ExceptionHandler.toResponseThrowable turns a thrown error into the code and message
 * the app reports. http() wraps a Retrofit error response with the given status and body into an
 * HttpException, and assertMapped compares the resulting code and msg.
 */
package com.brinevo.orangevideo.network.errorHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionHandlerTest {

    private static ExceptionHandler.ResponseThrowable http(int status, String body) {
        return ExceptionHandler.toResponseThrowable(new HttpException(
                Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body))));
    }

    private static void assertMapped(int code, String msg, ExceptionHandler.ResponseThrowable ex) {
        assertEquals(code, ex.code);
        assertEquals(msg, ex.msg);
    }

    @Test
    public void httpStatusesKeep400And401AndCallTheRestNetworkErrors() {
        // A 400 whose body parses keeps the server's msg; a body that does not parse keeps code
        // 400 but leaves msg null.
        assertMapped(400, "内容含有敏感词", http(400, "{\"code\":400,\"msg\":\"内容含有敏感词\"}"));
        ExceptionHandler.ResponseThrowable unreadable = http(400, "<html>Bad Request</html>");
        assertEquals(400, unreadable.code);
        assertNull(unreadable.msg);
        // A 401 keeps its code, but its msg is always empty whatever the body says.
        assertMapped(401, "", http(401, "{\"code\":401,\"msg\":\"token过期\"}"));
        // Every other status, with an empty body or a readable one, becomes HTTP_ERROR with the
        // same fixed message, as 404 and 502 show.
        assertMapped(ExceptionHandler.ErrorCodes.HTTP_ERROR, "网络错误", http(404, ""));
        assertMapped(ExceptionHandler.ErrorCodes.HTTP_ERROR, "网络错误", http(502, "{\"code\":502,\"msg\":\"x\"}"));
    }

    @Test
    public void serverCodesParseErrorsTimeoutsAndTheRest() {
        // A ServerException passes its own code and msg through unchanged.
        ExceptionHandler.ServerException server = new ExceptionHandler.ServerException();
        server.code = 5;
        server.msg = "账号已被禁用";
        assertMapped(5, "账号已被禁用", ExceptionHandler.toResponseThrowable(server));
        assertMapped(ExceptionHandler.ErrorCodes.PARSE_ERROR, "解析错误",
                ExceptionHandler.toResponseThrowable(new JsonSyntaxException("Expected BEGIN_OBJECT")));
        assertMapped(ExceptionHandler.ErrorCodes.TIMEOUT_ERROR, "连接超时",
                ExceptionHandler.toResponseThrowable(new SocketTimeoutException("timeout")));
        // A refused connection is reported as a timeout, like SocketTimeoutException; other
        // IOExceptions fall through to UNKNOWN_ERROR.
        assertMapped(ExceptionHandler.ErrorCodes.TIMEOUT_ERROR, "连接超时",
                ExceptionHandler.toResponseThrowable(new ConnectException("refused")));
        assertMapped(ExceptionHandler.ErrorCodes.UNKNOWN_ERROR, "未知错误",
                ExceptionHandler.toResponseThrowable(new IOException("unexpected end of stream")));
    }
}
