/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.example.csplanproject.activity.qxactivity;

public class QxPhotoListActivity {
}
