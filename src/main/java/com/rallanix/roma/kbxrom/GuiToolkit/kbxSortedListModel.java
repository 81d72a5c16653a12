/*
 * List model that sorts its elements in place by their toString text with a recursive quicksort;
 * the order holds only after sort is called.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import javax.swing.DefaultListModel;

public class kbxSortedListModel extends DefaultListModel {
    public void sort() {
        // An empty list gives hi0 = -1, so nothing is sorted.
        quickSort(0, size()-1);
    }

    // sorts by toString(), using the last element of the range as pivot
    private void quickSort(int lo0, int hi0) {
        if( hi0 > lo0 ) {
            String pivot = elementAt(hi0).toString();
            int lo = lo0 - 1;
            int hi = hi0;

            while( true ) {
                // This scan stops by hi0 at the latest, since the pivot compares equal to itself.
                while( elementAt(++lo).toString().compareTo(pivot) < 0 )
                    ;

                while( (hi > 0) && (elementAt(--hi).toString().compareTo(pivot) > 0) )
                    ;

                if( lo >= hi )
                    break;

                this.swap(lo,hi);
            }

            // Places the pivot at lo, its final position, then sorts each side.
            this.swap(lo,hi0);
            this.quickSort(lo0, lo - 1);
            this.quickSort(lo + 1, hi0);
        }
    }

    private void swap(int i, int j) {
        Object t = elementAt(i);
        setElementAt(elementAt(j),i);
        setElementAt(t,j);
    }
}
