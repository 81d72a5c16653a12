/*
 * Runs directory searches through a RomaContext's raw context. Constructors and lookup only store
 * the search parameters; the search runs in matches(), which records the match count and a
 * modification counter. item(n) reruns matches before fetching the n-th result. processAll walks
 * every match through the overridable action hook until the hook returns false. deleteItem and
 * storeItem send single items with id and password credentials.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

public class RomaDirectoryAgent {
	
  /*** Private Member Data
  *****************************************************/
  private RomaContext  m_ctx;
  private String       m_startingPoint;
  private String       m_searchName;
  private int          m_searchType;
  private int          m_options;
  private int          m_matches;
  /**
   * Modification counter saved by the last successful lookup. It starts at 0 and is compared on
   * the next lookup to report changes.
   */
  private int          m_modCount;

/*** Class Constructors
*****************************************************/

public RomaDirectoryAgent(RomaBusinessElement element, String startingPoint,
		String searchName, int  searchType)  throws RomaError {
	// None of the constructors contact the directory; the search waits for matches().
	this.m_ctx = element;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = 0;
	this.m_matches = 0;
}
public RomaDirectoryAgent(RomaBusinessElement element, String startingPoint,
	String searchName, int searchType, int options) throws RomaError {
	this.m_ctx = element;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = options;
	this.m_matches = 0;
}

public RomaDirectoryAgent(RomaClient client, String startingPoint,
	String searchName, int searchType) throws RomaError {
	this.m_ctx = client;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = 0;
	this.m_matches = 0;
}
public RomaDirectoryAgent(RomaClient client, String startingPoint,
	String searchName, int searchType, int options) throws RomaError {
	this.m_ctx = client;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = options;
	this.m_matches = 0;
}

/**
 * Default hook that accepts every item, so processAll visits all matches. Subclasses override it
 * to stop early.
 */
protected  boolean action( RomaDirectoryItem item) { return true; }
public  void deleteItem(String distName, String id, String password) throws RomaError
{
    // The buffer is sized as header plus reserve plus DN length, the same formula
    // RomaDirectoryItem uses. A 10-character DN gives 90 bytes, and the array returned by dirSetDN
    // is what gets sent.
    int len = RomaDirectoryItem.BUF_HEADER_SIZE+RomaDirectoryItem.BUF_RES_SIZE+distName.length();
    byte buffer[] = new byte[len];
    buffer = KxcContext.dirSetDN(buffer, len, distName);
    RomaContext.kxcOper( m_ctx.kxcCtx().dirDeleteItem(buffer, len, 0, id, password));
}

public RomaDirectoryItem item(int nItem)  throws RomaError{
	
	// Each call reruns the lookup before dirGetItem. processAll with n matches therefore runs the
	// lookup n+1 times.
	matches();
	RomaContext.kxcOper(m_ctx.kxcCtx().dirGetItem(nItem));
	
	RomaInteger length = new RomaInteger();
		
	// length is filled in by the native call, and the item copies exactly that many bytes.
	byte[] buffer = m_ctx.kxcCtx().dirGetItemReturn(length);
    return new RomaDirectoryItem(buffer, length.intValue());
}


public RomaDirectoryItem item(int nItem, RomaInteger nModified)  throws RomaError{
	
	RomaDirectoryItem romaDirItem = item(nItem);
	// item() has already called matches, which updated m_modCount. nModified therefore reports a
	// change since that lookup inside this call.
	RomaContext.kxcOper( m_ctx.kxcCtx().dirModCount());
	int newModCount = m_ctx.kxcCtx().dirModCountReturn();
	nModified.setValue((newModCount != m_modCount)? 1:0);
	return romaDirItem;
	
}


/**
 * Each lookup overload replaces the context and search parameters and resets the match count. The
 * modification counter is kept, and no search runs until matches.
 */
public void lookup ( RomaBusinessElement  element, String startingPoint, String searchName, int searchType)  throws RomaError {
	this.m_ctx = element;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = 0;
	this.m_matches = 0;
}
public void lookup ( RomaBusinessElement element, String startingPoint, String searchName, int searchType, int options) throws RomaError {
	this.m_ctx = element;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = options;
	this.m_matches = 0;
}
public void lookup ( RomaClient client, String startingPoint, String searchName, int searchType) throws RomaError {
	this.m_ctx = client;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = 0;
	this.m_matches = 0;
}
public void lookup( RomaClient client, String startingPoint, String searchName, int searchType, int options) throws RomaError {

	this.m_ctx = client;
	this.m_startingPoint = startingPoint;
	this.m_searchName = searchName;
	this.m_searchType = searchType;
	this.m_options = options;
	this.m_matches = 0;
}

public int matches()  throws RomaError {
	
	RomaInteger modified = new RomaInteger(0);
	return matches(modified);
}

public int matches(RomaInteger modified)  throws RomaError{
    RomaInteger nModCount;
    try 
    {           
        RomaContext.kxcOper( m_ctx.kxcCtx().dirLookUp(m_startingPoint, m_searchName, m_searchType, m_options));
	}
	catch (RomaError xRoma) {
		// no directory items found
		if (xRoma.returnCode(1) == Roma.RC_UNKNOWN_OBJECT) {
			m_matches = 0;
			return m_matches; 
		}
		throw xRoma;
	}
	nModCount = new RomaInteger();			
	m_matches = m_ctx.kxcCtx().dirLookupReturn(nModCount);
	// modified becomes 1 when the counter differs. A first lookup that returns counter 0 reports
	// 0, because m_modCount starts at 0.
	modified.setValue((m_modCount == nModCount.intValue() ) ? 0 : 1);			
	m_modCount =  nModCount.intValue();

	return m_matches;
}

/**
 * Builds an item that has only a DN, for the caller to fill and store.
 */
RomaDirectoryItem  newItem( String distName)  throws RomaError
{
    RomaDirectoryItem item = new RomaDirectoryItem();
    item.setDN(distName);
    return item;
}
/**
 * Returns how many items were accepted. With 5 matches and action returning false at index 2, it
 * returns 2; if all are accepted it returns n.
 */
public int processAll()  throws RomaError
{
    int n = matches();
    int i=0;
    for (; i < n; i++)
    { 
    	RomaDirectoryItem di = item(i);
        if (!action(di))
            return i;
    }
    return i;
}

public void storeItem( RomaDirectoryItem romaDI, String id, String password)throws RomaError
{
    // Stores through this agent's context, with the item's own store mode.
    romaDI.storeItem(m_ctx, id, password);
} 

/***************************************************************************/
/**************************** Directory Services ***************************/

   static private final String copyrightNotice
         = "Copyright Example Vendor 1999-2002";

}
