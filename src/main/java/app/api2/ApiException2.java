/*
 * Carries an API result code and message to the catch blocks in ApiClient, which read getCode and
 * getMsg; getMessage joins both for logs.
 */
package app.api2;

public class ApiException2 extends Exception{
    private static final long serialVersionUID = -5638417999120184800L;

    private String mCode;
    private String mMsg;

    public ApiException2(String code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String getMessage() {
        return "[error] code : " + mCode + ", msg : " + mMsg;
    }

}
