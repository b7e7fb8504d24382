// Stand-in for the obfuscated naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

/**
 * FieldNamingPolicy's lower case with a separator between words: only the constructor it calls.
 */
final class z implements j {

    z(String separator) {
    }
}
