/*
 * Request holder for real-name certification. The setters fill it and nothing here reads it back;
 * fields left unset keep their defaults.
 */
package zenvavik.bean;

/**
 * Body of user/authentication/ident (real-name certification).
 */
public class IdentInfo {
    private String realName;
    /**
     * An int code for the kind of document; which number means which kind isn't defined here.
     */
    private int idType;//证件类型
    private String idNo;
    private String idRightSide;//证件正面
    private String idReverseSide;//证件反面

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdRightSide(String idRightSide) {
        this.idRightSide = idRightSide;
    }

    public void setIdReverseSide(String idReverseSide) {
        this.idReverseSide = idReverseSide;
    }
}
