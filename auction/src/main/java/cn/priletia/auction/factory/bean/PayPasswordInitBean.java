package cn.priletia.auction.factory.bean;

/**
 * What /self/payPassword/setInit returns once a pay password is set: extend01 is the holder's real
 * name and extend02 the (masked) certificate number, shown together on the pay-password screen.
 */
public class PayPasswordInitBean {

    private String extend01;
    private String extend02;

    public String getExtend01() {
        return extend01;
    }

    public String getExtend02() {
        return extend02;
    }
}
