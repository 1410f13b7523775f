/*
 * Base of the app's date deserializers for fastjson: fastjson's date base hands each value to
 * castValue, so a subclass is a deserializer fastjson's parser config can use.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public abstract class AbstractDateDeserializer extends com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer {

    @Override
    protected <T> T cast(DefaultJSONParser parser, Type clazz, Object fieldName, Object value) {
        return castValue(parser, clazz, fieldName, value);
    }

    protected abstract <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object val);
}
