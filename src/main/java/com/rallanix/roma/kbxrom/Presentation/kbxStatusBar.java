package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Row of areas, each a label with its own text stack. pushText saves the shown text and popText
 * restores it. Popping an empty stack shows the area's default text. Methods without an index act
 * on the current area.
 */
public class kbxStatusBar extends JPanel
{
    
    /** Creates a kbxStatusBar with only one area. Each area of the status bar
     * present dynamic text, that will be pushed and poped.
     */
    public kbxStatusBar()
    {
        this(1, null);
    }

    /** Creates a kbxStatusBar with iAreas areas. Each area of the status bar
     * present dynamic text, that will be pushed and poped.
     * @param iAreas The number of areas in the kbxStatusBar.
     */
    public kbxStatusBar(int iAreas)
    {
        this(iAreas, null);
    }
    
    /** Creates a status bar. Each area of the status bar present dynamic text,
     * that will be pushed and poped.
     * @param iAreas The number of areas in the kbxStatusBar
     */
    public kbxStatusBar(int iAreas, int[] piAreasWidth)
    {
        super(true);
        
        Font oFont = new Font("SansSerif", java.awt.Font.PLAIN, 12);
        
        m_iAreas = iAreas;
        m_iArea  = 0;
        // All arrays share length iAreas. Zero areas make every index-based call a no-op.
        m_astrTexts = new String[ m_iAreas ];
        m_oStacks   = new Stack[ m_iAreas ];
        m_oComponents = new JLabel[ m_iAreas ];
        m_aiWidths  = new int[ m_iAreas ];

        setLayout( new GridBagLayout() );
        
        for( int iC = 0 ; iC < m_iAreas ; iC++ ) {
            m_astrTexts[ iC ] = "";
            m_oComponents[ iC ] = new JLabel();
            m_oStacks[ iC ] = new Stack();
            m_oComponents[ iC ].setBackground( kbxColors.statusBackground() );
            m_oComponents[ iC ].setForeground( kbxColors.statusText() );
            ((JLabel)m_oComponents[ iC ]).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), 
                                                                                       BorderFactory.createEmptyBorder(0,2,0,2)));
            ((JLabel)m_oComponents[ iC ]).setOpaque(true);
                                                                   
            m_aiWidths[ iC ] = 0;

            // Widths missing from a null or short array stay 0, meaning the area stretches.
            if ((piAreasWidth != null) && (iC < piAreasWidth.length))
                m_aiWidths[ iC ] = piAreasWidth[ iC ];
            
            // Must follow the width assignment, because setFont() derives the sizes from
            // m_aiWidths.
            setFont( oFont, iC );
        }
        
        doStatusBarLayout();
    }
    
    /** Clears the stack of the current area.
     */    
    public void clearStack()
    {
        clearStack( m_iArea );
    }

    /** Clears the stack of area <i>iArea</i>.
     */
    public void clearStack(int iArea)
    {
        // Out-of-range indices are ignored silently throughout.
        if (( iArea >= 0 ) && ( iArea < m_iAreas )) {
            m_oStacks[ iArea ].removeAllElements();
            
            if ( m_oComponents[ iArea ] instanceof JLabel) {
                JLabel oLabel = (JLabel)  m_oComponents[ iArea ];
                
                // Clearing shows the default text, not the last pushed one.
                oLabel.setText( m_astrTexts[ iArea ] );
                oLabel.repaint( 0 );
            }
        }
    }

    /** Clears the stack of all the areas.
     */
    public void clearStacks()
    {
        for( int iC = 0 ; iC < m_iAreas ; iC ++ )
            clearStack( iC );
    }
    
    /** Retorna el JComponent que actualmente se encuentra en
     * la kbxStatusBar.
     * @return El currentArea.
     */
    public JComponent getArea(int iArea)
    {
        JComponent oRet = null;
        
        if (( iArea >= 0 ) && ( iArea < m_iAreas ))
            oRet = m_oComponents[ iArea ];
        
        return( oRet );
    }
    
    /** Retorna el index del currentArea de la kbxStatusBar.
     * @return El currentArea.
     */
    public int getAreaIndex()
    {
        return( m_iArea );
    }

    /** Returns the default text for the current area.
     * @return The current area default text.
     */
    public String getDefaultText()
    {
        return( getDefaultText( m_iArea ) );
    }

    /** Returns the default text for area <i>iArea</i>.
     * @return The area's <i>iArea</i> default text.
     */
    public String getDefaultText(int iArea)
    {
        String oRet = null;

        if (( iArea >= 0 ) && ( iArea < m_iAreas ))
            oRet = m_astrTexts[ iArea ];

        return( oRet );
    }
    
    /** Returns the text shown in the current text area.
     * @return The current area text.
     */
    public String getText()
    {
        return( getText( m_iArea ) );
    }

    /** Returns the text shown in the area iArea.
     * @return The area's <i>iArea</i> text.
     */
    public String getText(int iArea)
    {
        String oRet = "";

        if (( iArea >= 0 ) && ( iArea < m_iAreas ) && (m_oComponents[ iArea ] instanceof JLabel)) {
            JLabel oLabel = (JLabel)  m_oComponents[ iArea ];
            
            oRet = oLabel.getText();
        }
        
        return( oRet );
    }
    
    /** Pops the last text saved with the push method away from the current text area's stack.
     */
    public void popText()
    {
        popText( m_iArea );
    }
    
    /** Pops the last text saved with the push method away from area <i>iArea</i> stack.
     * @param iArea The area to pop his text.
     */
    public void popText(int iArea)
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas )) {
            String oStr = m_astrTexts[ iArea ];
            
            // An empty stack throws here; the catch keeps the default text.
            try {
                oStr = ( String )m_oStacks[ iArea ].pop();
            } catch ( Exception oEx ) {
            }
            
            if ( m_oComponents[ iArea ] instanceof JLabel) {
                JLabel oLabel = (JLabel)  m_oComponents[ iArea ];
                
                oLabel.setText( oStr );
                oLabel.repaint( 0 );
            }
        }
    }
    
    /** Pushes the shown text onto the current text area's stack and shows <i>oText</i>.
     * @param oText The text to show.
     */
    public void pushText( String oText )
    {
        pushText( oText, m_iArea );
    }
    
    /** Pushes the shown text of area <i>iArea</i> onto its stack and shows <i>oText</i>.
     * @param oText The text to show.
     * @param iArea The area which stack the text will be pushed to.
     */
    public void pushText( String oText, int iArea )
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas ) && (m_oComponents[ iArea ] instanceof JLabel)) {
            JLabel oLabel = (JLabel)  m_oComponents[ iArea ];

            // Saves the currently shown text, not the default.
            m_oStacks[ iArea ].push( oLabel.getText() );
            oLabel.setText( oText );
            oLabel.repaint( 0 );
        }
    }
    
    /** Establece el JComponent que se va a ubicar en
     * la kbxStatusBar.
     * @param oComponent Componente que va a ser ubicado en la kbxStatusBar
     */
    public void setArea(JComponent oComponent, int iArea)
    {
        // Replaces only the array entry. The new component joins the panel at the next
        // doStatusBarLayout(), which setWidth() triggers. The text methods skip components that
        // are not JLabels.
        if (( iArea >= 0 ) && ( iArea < m_iAreas ))
            m_oComponents[ iArea ] = oComponent;
    }

    /** Sets the index of the current area.
     * @param iArea The new area.
     */
    public void setAreaIndex(int iArea)
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas ))
            m_iArea = iArea;
    }
    
    /** Sets the default shown for the current area.
     * @param oText The new default text.
     */
    public void setDefaultText( String oText )
    {
        setDefaultText( oText, m_iArea );
    }

    /** Sets the default shown for area <i>iArea</i>.
     * @param oText The new default text.
     * @param iArea The area to iunstall the new default text.
     */
    public void setDefaultText( String oText, int iArea )
    {
        // The shown text is unchanged until a clear or an empty pop.
        if (( iArea >= 0 ) && ( iArea < m_iAreas ))
            m_astrTexts[ iArea ] = oText;
    }
    
    /** Sets the font to use when printing strings in the current text area.
     * @param oFont The font to set.
     */
    public void setFont( Font oFont )
    {
        setFont( oFont, m_iArea );
    }
    
    /** Sets the font to use when printing strings in area <i>iArea</i>.
     * @param oFont The font to set.
     * @param iArea The area to install the new font.
     */
    public void setFont( Font oFont, int iArea )
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas )) {
            m_oComponents[ iArea ].setFont( oFont );
            // Reads back the effective font, since a null argument leaves the label inheriting
            // one.
            if (( oFont = m_oComponents[ iArea ].getFont() ) != null) {
                FontMetrics oFontMetrics  = getFontMetrics(oFont);
                int         iWidth        = m_aiWidths[ iArea ];
                // Font line height plus 8 for the border and padding; a metrics height of 15 gives
                // 23.
                int         iHeight       = oFontMetrics.getHeight() + 8;
                Dimension   oSize         = new Dimension( 0, iHeight );
                                
                m_oComponents[ iArea ].setMinimumSize( oSize );

                // Resets the maximum and preferred sizes first, so an area whose width returned to
                // 0 sizes itself again. A positive width pins both sizes to that width.
                m_oComponents[ iArea ].setMaximumSize( null );
                m_oComponents[ iArea ].setPreferredSize( null );
                
                if ( iWidth > 0 ) {
                    oSize.width = iWidth;

                    m_oComponents[ iArea ].setMaximumSize( oSize );
                    m_oComponents[ iArea ].setPreferredSize( oSize );
                }                
            } // if
        } // if
    }
        
    /** Sets the font to use when printing strings in all the areas.
     * @param oFont The font to set.
     */
    public void setFonts(Font oFont)
    {
        for ( int iC = 0 ; iC < m_iAreas ; iC++ )
            setFont( oFont, iC );
    }
    
    /** Sets the text shown in the current text area.
     * @param oText The new area text.
     */
    public void setText( String oText )
    {
        setText( oText, m_iArea );
    }
    
    /** Sets the text shown in the area <i>iArea</i>.
     * @param oText The new area text.
     * @param iArea The area to show the text.
     */
    public void setText( String oText, int iArea )
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas ) && (m_oComponents[ iArea ] instanceof JLabel)) {
            JLabel oLabel = (JLabel)  m_oComponents[ iArea ];
            
            oLabel.setText( oText );
            oLabel.invalidate();
        }
    }
    
    public void setWidth(int iWidth)
    {
        setWidth( iWidth, m_iArea );
    }
    
    public void setWidth(int iWidth, int iArea)
    {
        if (( iArea >= 0 ) && ( iArea < m_iAreas )) {
            m_aiWidths[ iArea ] = iWidth;
            doStatusBarLayout();
            invalidate();
            validate();
        }
    }

    /**
     * Rebuilds the panel by removing all areas and re-adding them in index order. Fixed-width
     * areas get weightx 0, and areas with width below 1 share spare width equally; with three such
     * areas, each gets 1/3. The division runs only for those areas, so iNumVar is at least 1
     * there.
     */
    private void doStatusBarLayout()
    {
        GridBagConstraints oConstraints = new GridBagConstraints();
        int                iNumVar      = 0;
        
        removeAll();

        // count varible components
        for (int iCntC = 0; iCntC < m_iAreas ; iCntC++) {
            if ( m_aiWidths[ iCntC ] < 1 ) {
                iNumVar++;
            } // if
        } // for
        
        for ( int iC = 0 ; iC < m_iAreas ; iC++ ) {
            int iWidth  = m_aiWidths[ iC ];
            
            oConstraints.anchor = GridBagConstraints.WEST;
            oConstraints.fill = GridBagConstraints.VERTICAL;
            oConstraints.gridx = GridBagConstraints.RELATIVE;
            oConstraints.gridy = 0;
            oConstraints.gridwidth = 1;
            oConstraints.gridheight = 1;
            oConstraints.weightx = 0;
            oConstraints.weighty= 1;

            // check for stretching
            if ( iWidth < 1 ) {
                oConstraints.fill    = GridBagConstraints.BOTH;
                oConstraints.weightx = 1.0 / iNumVar;
            } // if stretching
            
            // check for last element
            if ( iC + 1  >= m_iAreas ) {
                // The last area ends the row.
                oConstraints.gridwidth = GridBagConstraints.REMAINDER;
            } // if
            
            add(m_oComponents[ iC ], oConstraints);
            // Reapplies the font so the size limits follow the current width.
            setFont( m_oComponents[ iC ].getFont(), iC );
        } // for
    }
    
    private int         m_iAreas;
    private int         m_iArea;
    private String[]    m_astrTexts;
    private Stack[]     m_oStacks;
    private JComponent[] m_oComponents;
    private int[]       m_aiWidths;
}
