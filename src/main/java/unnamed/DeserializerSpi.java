/* A deserializer's first-token hint for fastjson's parser. */
package unnamed;

public interface DeserializerSpi {
    int getFastMatchToken();
}
