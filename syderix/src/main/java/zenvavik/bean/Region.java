package zenvavik.bean;

/**
 * A province or city of v1/province and v1/city.
 */
public class Region {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
