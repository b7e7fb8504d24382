// Stand-in for the naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

import java.lang.reflect.Field;

/**
 * Upper-cases the first letter of the field name: someField and _someField give SomeField and
 * _SomeField.
 */
final class ModifyFirstLetterNamingPolicy implements j {

    /** UPPER is the one modifier FieldNamingPolicy uses. */
    enum LetterModifier {
        UPPER
    }

    ModifyFirstLetterNamingPolicy(LetterModifier modifier) {
    }

    static String upperFirst(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c)) {
                return name.substring(0, i) + Character.toUpperCase(c) + name.substring(i + 1);
            }
        }
        return name;
    }

    @Override
    public String translateName(Field field) {
        return upperFirst(field.getName());
    }
}
