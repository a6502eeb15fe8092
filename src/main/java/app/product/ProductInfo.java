/*
 * A plain mutable holder: each field starts null and changes only through its own setter, and
 * nothing here checks, converts or links the values. A lookup result can therefore be partly
 * filled, and readers have to allow for null in any field.
 */
package app.product;

/** What a barcode lookup found about a product: its name, image and dimensions. */
public class ProductInfo {
    private String imageUrl;
    private String name;
    /**
     * Height, weight, width and length are kept as strings exactly as set, with no parsing or unit
     * attached.
     */
    private String height;
    private String weight;
    private String width;
    private String length;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
