package cn.priletia.auction.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * One region of the assets file city_level3.json, read with fastjson: a province holds its cities
 * in addrList and a city its districts; a district's addrList is empty. id is the region code sent
 * with an address (provinceCode, cityCode, districtCode).
 */
public class CityData {

    private long id;
    private String name;
    private List<CityData> addrList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityData> getAddrList() {
        return addrList;
    }

    /**
     * A JSON null keeps the list empty, so callers may always ask for its size.
     */
    public void setAddrList(List<CityData> addrList) {
        this.addrList = addrList != null ? addrList : new ArrayList<CityData>();
    }
}
