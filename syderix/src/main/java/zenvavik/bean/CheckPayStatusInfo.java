package zenvavik.bean;

/**
 * Answer of account/checkSuccess: status "2" means the order is paid.
 */
public class CheckPayStatusInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
