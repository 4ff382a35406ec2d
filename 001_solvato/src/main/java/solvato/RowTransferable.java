package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

/**
  * A <code>Transferable</code> which carries a list of table rows.
  *
  * Only <code>ROW_FLAVOR</code> is reported as supported;
  * all other <code>DataFlavor</code>s are rejected.
  *
  */
 public class RowTransferable implements Transferable
 {

     // flavor for the row objects of the table
     public static final DataFlavor ROW_FLAVOR = new DataFlavor(TrackEntry.class,"TableDataObject");
     /**
      * The trailing comma is legal, and the array holds one element.
      */
     private static DataFlavor flavors[] = {ROW_FLAVOR,};

     private ArrayList rows;

     public RowTransferable(ArrayList rows)
     {
         this.rows = rows;
     }

     /**
      * Returns an array of flavors in which this <code>Transferable</code>
      * can provide the data.
      *
      * @return an array whose only element is <code>ROW_FLAVOR</code>
      */
     public DataFlavor[] getTransferDataFlavors() {
         System.out.println("getTransferDataFlavors");
         return flavors;
     }

     /**
      * Returns whether or not the specified data flavor is supported for
      * this object.
      * @param flavor the requested flavor for the data
      * @return boolean indicating whether or not the data flavor is supported
      */
     public boolean isDataFlavorSupported(DataFlavor flavor) {
         // DataFlavor.equals compares the MIME type and the representation class.
         if (flavor.equals(ROW_FLAVOR)) {
             return true;
         }
         return false;
     }

     /**
      * Returns the list of rows to be transferred, whatever flavor is requested.
      *
      * @param flavor the requested flavor for the data
      */
     public Object getTransferData(DataFlavor flavor) {
         // The flavor argument is ignored, and the same list passed to the constructor is
         // returned, so callers see the caller's list rather than a copy.
         return rows;
     }
 }
