/*
 * Carries the data for changing the address on a seller's order: the order id, the address text
 * and a separate address id.
 */
package zenvavik.bean;

public class UpdateAddressInfo {
    private String id;//卖家订单ID
    private String sellerUserAddress;//联系地址
    /**
     * The only field with no comment; its setter stores the value unchecked.
     */
    private String zbUserAddressId;

    public String getZbUserAddressId() {
        return zbUserAddressId;
    }

    public void setZbUserAddressId(String zbUserAddressId) {
        this.zbUserAddressId = zbUserAddressId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellerUserAddress() {
        return sellerUserAddress;
    }

    public void setSellerUserAddress(String sellerUserAddress) {
        this.sellerUserAddress = sellerUserAddress;
    }
}
