// Stand-in for the obfuscated naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

import java.lang.reflect.Field;

/**
 * Splits a camel-case field name with the separator and upper-cases its first letter:
 * someFieldName gives "Some Field Name" with " ".
 */
final class ag implements j {
    private final String separator;

    ag(String separator) {
        this.separator = separator;
    }

    @Override
    public String translateName(Field field) {
        return ModifyFirstLetterNamingPolicy.upperFirst(z.separate(field.getName(), separator));
    }
}
