package zenvavik.bean;

/**
 * Body of systemApi/collection: toggles the collection of the object id of the given type
 * (e.g. "0002" for an auction special).
 */
public class CollectionInfo {
    private String id;
    private String type;

    public CollectionInfo(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
