/*
 * One row in the sectioned area list: a header made from a letter, or an item wrapping an
 * AreaModel. equals treats any header whose text matches this entity's mHeader as equal and
 * otherwise defers to the superclass.
 */
package cn.priletia.auction.ui.activity.user.area;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 国家省份实体类
 */

public class AreaEntity extends SectionEntity<AreaModel> {

    /**
     * item header name
     */
    private String mHeader;

    public AreaEntity(boolean isHeader, String header) {
        super(isHeader, header);
        mHeader = header;
    }

    public AreaEntity(AreaModel areaModel) {
        super(areaModel);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof AreaEntity) {
                AreaEntity object = (AreaEntity) obj;
                // mHeader is set only by the header constructor, so for an item entity this match
                // fails and the superclass decides.
                if (object.isHeader && object.header.equals(mHeader)) {
                    return true;
                }
            }
            return super.equals(obj);
        }
    }
}
