package cn.priletia.auction.factory.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The member's phone account; its username (the phone number) is the JPush alias.
 */
public class PhUser {

    private String username;

    public String getUsername() {
        return username;
    }

    /**
     * Stores a PhUser in one TEXT column of the USER table as its JSON.
     */
    public static class Converter implements PropertyConverter<PhUser, String> {
        @Override
        public PhUser convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, PhUser.class);
        }

        @Override
        public String convertToDatabaseValue(PhUser entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
