package cn.priletia.auction.factory.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The member's Meiqia customer-service client; its username identifies the member to the chat.
 */
public class CsUser {

    private String username;

    public String getUsername() {
        return username;
    }

    /**
     * Stores a CsUser in one TEXT column of the USER table as its JSON.
     */
    public static class Converter implements PropertyConverter<CsUser, String> {
        @Override
        public CsUser convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, CsUser.class);
        }

        @Override
        public String convertToDatabaseValue(CsUser entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
