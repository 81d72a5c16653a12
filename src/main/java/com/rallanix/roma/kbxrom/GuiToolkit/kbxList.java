/*
 * JList with traced constructors and a nested Vector-backed model that fires add and remove events
 * with exact index ranges, and can quicksort its elements by toString().
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.ListModel;

public class kbxList
	extends JList
{
	/**
	 * Vector-backed list model that notifies its listeners on every change
	 * and can sort its elements by their string form.
	 */
	public static class DefaultModel
		extends AbstractListModel
	{
		public DefaultModel()
		{
			// Starts with room for 100 elements and grows 1000 at a time.
			m_data = new Vector(100, 1000);
		}
		
		public void clear()
		{
			int n = m_data.size();
			// Skips the event when empty, so no range 0..-1 is sent.
			if (n > 0)
			{
				m_data.clear();
				fireIntervalRemoved(this, 0, n-1);
			}
		}
		
		public void copyInto(Object[] o)
		{
			m_data.copyInto(o);
		}
		
		public void addElement(Object o)
		{
			int n = m_data.size();
			m_data.addElement(o);
			fireIntervalAdded(this, n, n);
		}
		
		public void addAll(Object[] objs)
		{
			if (objs.length > 0)
			{
				int n = m_data.size();
				for (int i=0; i<objs.length; ++i)
					m_data.addElement(objs[i]);
				// One event covers every new index: a size of 3 plus 2 objects fires 3..4.
				fireIntervalAdded(this, n, m_data.size()-1);
			}
		}
		
		public void removeElementAt(int i)
		{
			m_data.removeElementAt(i);
			fireIntervalRemoved(this, i, i);
		}
		
		public void insertElementAt(Object o, int i)
		{
			m_data.insertElementAt(o, i);
			fireIntervalAdded(this, i, i);
		}
		
		public Object getElementAt(int i)
		{
			return m_data.elementAt(i);
		}
		
		public int getSize()
		{
			return m_data.size();
		}
		
		/**
		 * Sorts the model's elements by their toString() value.
		 * 
		 * This is quicksort code heavily compressed to simply sort the
		 * model's String elements.
		 */
		public void sort()
		{
			// On an empty model this calls quickSort(0,-1), which does nothing.
			quickSort(0, m_data.size()-1);
		}
		
		/**
		 * The last element is the pivot. i stops at the first element not below it, j at the last
		 * not above it, and they swap until they cross. E.g. "b","c","a" gives i=0 and j=0, and
		 * swap(0,2) yields "a","c","b". The sub-range 1..2 then becomes "a","b","c".
		 */
		private void quickSort(int l, int r)
		{
			if (r > l)
			{
				String pivot = m_data.elementAt(r).toString();
				int i = l - 1;
				int j = r;
				while (true)
				{
					while (m_data.elementAt(++i).toString().compareTo(pivot) < 0);
					while (j > 0 && m_data.elementAt(--j).toString().compareTo(pivot) > 0);
					if (i >= j)
						break;
					else
						swap(i, j);
				}
				swap(i, r);
				quickSort(l, i-1);
				quickSort(i+1, r);
			}
		}
		
		private void swap(int i, int j)
		{
			Object o1 = m_data.elementAt(i);
			m_data.setElementAt(m_data.elementAt(j), i);
			m_data.setElementAt(o1, j);
		}
		
		private Vector m_data = null;
	}

	public kbxList()
	{
		super();
		m_oRas.InOutVoid("kbxList()");
	}
	
	public kbxList(ListModel dataModel)
	{
		super(dataModel);
		m_oRas.InOutVoid("kbxList(ListModel)");
	}
	
	public kbxList(Object listData[])
	{
		super(listData);
		m_oRas.InOutVoid("kbxList(Object[])");
	}
	
	public kbxList(Vector listData)
	{
		super(listData);
		m_oRas.InOutVoid("kbxList(Vector)");
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxList");
}
