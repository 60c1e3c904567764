package com.drarotra;

public class GCIsClassPresent
{
    // Check to see if a class is present without throwing if it cannot be loaded.
    public static boolean isClassPresent(String class_name)
    {
        boolean isPresent = false;
        try {
          // This also runs the class's static initializers. Errors other than
          // ClassNotFoundException still propagate.
          Class.forName(class_name);
          isPresent = true;
        } catch (ClassNotFoundException ex) {
           isPresent = false;
        }
        return isPresent;
    }
}
