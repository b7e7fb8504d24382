// Stand-in for the obfuscated field naming interface of a bundled Gson build (no served package has it).
package com.google.gson;

/**
 * The type of the naming policies that FieldNamingPolicy holds.
 */
interface j {
}
