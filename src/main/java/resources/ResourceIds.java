/*
 * Holds one fixed array of four integer attribute ids.
 */
package resources;

public final class ResourceIds {
    public static final int[] attrIds = {2130771968, 2130771969, 2130771970, 2130771971};
}
