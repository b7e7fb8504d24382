// Stand-in for the naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

/**
 * FieldNamingPolicy's upper camel case: only the constructor it calls.
 */
final class ModifyFirstLetterNamingPolicy implements j {

    /** UPPER is the one modifier FieldNamingPolicy uses. */
    enum LetterModifier {
        UPPER
    }

    ModifyFirstLetterNamingPolicy(LetterModifier modifier) {
    }
}
