// Stand-in for the obfuscated naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Splits a camel-case field name with the separator and lower-cases it: someFieldName gives
 * some_field_name with "_".
 */
final class z implements j {
    private final String separator;

    z(String separator) {
        this.separator = separator;
    }

    static String separate(String name, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && builder.length() != 0) {
                builder.append(separator);
            }
            builder.append(c);
        }
        return builder.toString();
    }

    @Override
    public String translateName(Field field) {
        return separate(field.getName(), separator).toLowerCase(Locale.ENGLISH);
    }
}
