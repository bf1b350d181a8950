package zenvavik.bean;

import java.util.Map;

/**
 * Result map of the Alipay SDK's payV2: resultStatus "9000" means paid, result is the signed
 * answer to verify on the server.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
