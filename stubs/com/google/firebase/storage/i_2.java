// Stand-in for Firebase Storage's StorageReference under its short name i_2 (library not served): the type
// some callers declare. Every StorageReference is one.
package com.google.firebase.storage;

public abstract class i_2 {
}
