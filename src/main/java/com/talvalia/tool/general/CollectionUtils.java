/*
 * Null-safe emptiness checks on raw Lists, where a null list counts as empty; the all-variants
 * take one required list plus varargs and stop at the first list that fails.
 */
package com.talvalia.tool.general;

import java.util.List;

public class CollectionUtils {
    /**
     * Throwing here also stops an instance being made through reflection.
     */
    private CollectionUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    public static boolean isEmpty(List list) {
        return list == null
                ? true
                : list.size() == 0;
    }

    public static boolean allEmpty(List l1,List ... lists) {
        if(!isEmpty(l1)) return false;
        for(List ls : lists)
        {
            if(!isEmpty(ls)) return false;
        }

        return true;
    }

    public static boolean isNotEmpty(List list) {
        return isEmpty(list) == false;
    }

    public static boolean allNotEmpty(List l1,List ... lists) {
        if(isEmpty(l1)) return false;

        for(List ls : lists)
        {
            if(isEmpty(ls)) return false;
        }

        return true;
    }
}
