/*
 * The envelope of every server answer: whether the call succeeded, a message, an optional new
 * session token and the payload. Error bodies carry the flag as "status" and the text as "msg",
 * so those keys are read too.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @Expose
    @SerializedName(value = "success", alternate = {"status"})
    private boolean success;

    @Expose
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public T getData() {
        return data;
    }
}
