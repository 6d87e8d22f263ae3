package com.zenmetix.android.util;

import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.SpaceObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortHelper {
  private final static String TAG = SortHelper.class.getSimpleName();

  /**
   * Order applied by sortSpaceObjects and sortFolderItems.
   */
  public enum SortBy {
    DATE_ADDED, A_Z, Z_A
  }

  // Singleton Pattern
  SortHelper() {
  }

  /**
   * The holder class delays building the instance until first use, and class loading makes that
   * thread safe.
   */
  public static SortHelper getInstance() {
    return LazyHolder.instance;
  }

  private static class LazyHolder {
    static SortHelper instance = new SortHelper();
  }

  /**
   * Simple sorting functionality for space objects
   *
   * @param objects SpaceObject shared interface of the sortable objects
   * @param sortBy  DATE_ADDED, A_Z, Z_A
   */
  public <T extends SpaceObject> void sortSpaceObjects(final ArrayList<T> objects,
                                                       final SortBy sortBy) {
    // Each SortBy value sets a comparator; null names or dates throw NullPointerException during
    // the sort.
    Comparator<SpaceObject> comparator = null;

    switch (sortBy) {
      case A_Z:
        comparator = new Comparator<SpaceObject>() {
          /**
           * A to Z names
           */
          @Override
          public int compare(SpaceObject object1, SpaceObject object2) {
            // String.compareTo is case sensitive, so uppercase names sort before lowercase ones.
            return object1.getName().compareTo(object2.getName());
          }
        };
        break;

      case Z_A:
        comparator = new Comparator<SpaceObject>() {
          /**
           * Z to A names
           */
          @Override
          public int compare(SpaceObject object1, SpaceObject object2) {
            return object2.getName().compareTo(object1.getName());
          }
        };
        break;

      case DATE_ADDED:
        comparator = new Comparator<SpaceObject>() {
          /**
           * Date added
           */
          @Override
          public int compare(SpaceObject object1, SpaceObject object2) {
            // Arguments are swapped, so the newest items come first.
            return object2.getAddSystemTime().compareTo(object1.getAddSystemTime());
          }
        };
        break;
    }


    // Collections.sort is stable, so equal keys keep their existing order.
    Collections.sort(objects, comparator);
  }


  /**
   * Simple sorting functionality for folder items
   *
   * @param items  FolderItems
   * @param sortBy DATE_ADDED, A_Z, Z_A
   */
  public void sortFolderItems(final ArrayList<FolderItem> items, final SortBy sortBy) {
    Comparator<FolderItem> comparator = null;

    switch (sortBy) {
      case A_Z:
        comparator = new Comparator<FolderItem>() {
          /**
           * A to Z names
           */
          @Override
          public int compare(FolderItem object1, FolderItem object2) {
            return object1.getName().compareTo(object2.getName());
          }
        };
        break;

      case Z_A:
        comparator = new Comparator<FolderItem>() {
          /**
           * Z to A names
           */
          @Override
          public int compare(FolderItem object1, FolderItem object2) {
            return object2.getName().compareTo(object1.getName());
          }
        };
        break;

      case DATE_ADDED:
        comparator = new Comparator<FolderItem>() {
          /**
           * Date added
           */
          @Override
          public int compare(FolderItem object1, FolderItem object2) {
            // Newest first, the same as the space object date ordering.
            return object2.getAddDate().compareTo(object1.getAddDate());
          }
        };
        break;
    }


    Collections.sort(items, comparator);
  }
}
