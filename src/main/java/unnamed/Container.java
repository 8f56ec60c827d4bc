/*
 * A Container is an Item that holds an ordered list of child Items and hands their placement to a
 * Layout that can be swapped. The order of the list is the order in which children are painted.
 * Hit testing walks the list from the end, so the child painted last is found first. Adding,
 * replacing and removing children keep four things in step: the parent links, initialization, the
 * needsLayout flag and the form's focus cache. setValid(true) marks a subtree for layout.
 * ensureLaidOut then lays it out lazily on paint or revalidate. The tasks vector holds Disposables
 * that are disposed when the container is deinitialized.
 */
package unnamed;

import java.util.Vector;

public class Container extends Item
{
    private Layout layout;
    private Vector components = new Vector();
    /**
     * True while the children's positions are stale. setValid(true) sets it, and ensureLaidOut
     * clears it before layoutChildren runs.
     */
    private boolean needsLayout = true;
    private boolean scrollableX;
    private boolean scrollableVertical;
    /**
     * Disposables reached through the static accessors. They are disposed and the vector dropped
     * in deinitialize.
     */
    private Vector tasks;

    public Container(Layout paramLayout)
    {
        setStyleName("Container");
        this.layout = paramLayout;
        setFocusable(false);
        // Smooth scrolling follows the look and feel's enabled flag at construction time.
        setSmoothScrolling(Application.getInstance().getLookAndFeel().isEnabled());
    }

    public Container()
    {
        this(new WrapLayout());
    }

    public void setLayout(Layout paramLayout)
    {
        this.layout = paramLayout;
    }

    protected final void setValid(boolean paramBoolean)
    {
        super.setValid(paramBoolean);
        // Passing true marks this container and every nested container for layout. Passing false
        // clears only this container's own flag. In both cases the form's focus cache is cleared.
        this.needsLayout = paramBoolean;
        if (this.needsLayout)
        {
            int count = this.components.size();
            for (int j = 0; j < count; j++)
            {
                Item localItem = (Item)this.components.elementAt(j);
                if ((localItem instanceof Container))
                    ((Container)localItem).setValid(paramBoolean);
            }
        }
        Form localForm = getComponentForm();
        if (localForm != null)
            localForm.clearFocusCache();
    }

    public final int getPreferredWidth()
    {
        // When this container or its nearest scrollable ancestor overflows sideways, the width is
        // the larger of the current and preferred widths. Otherwise a positive current width wins,
        // even when the preferred width is larger; a width of 0 falls back to the preferred width.
        if (isHorizontallyOverflowing())
            return Math.max(getWidth(), getPreferredSize().getWidth());
        Container localContainer = findScrollableAncestor();
        if ((localContainer != null) && (localContainer.isHorizontallyOverflowing()))
            return Math.max(getWidth(), getPreferredSize().getWidth());
        int i = getWidth();
        return i <= 0 ? getPreferredSize().getWidth() : i;
    }

    public final int getPreferredHeight()
    {
        if (isVerticallyOverflowing())
            return Math.max(getHeight(), getPreferredSize().getHeight());
        Container localContainer = findScrollableAncestor();
        if ((localContainer != null) && (localContainer.isVerticallyOverflowing()))
            return Math.max(getHeight(), getPreferredSize().getHeight());
        int i = getHeight();
        // Here the current height is used only when it is above 1. A height of 0 or 1 gives the
        // preferred height.
        return i <= 1 ? getPreferredSize().getHeight() : i;
    }

    private Container findScrollableAncestor()
    {
        // Returns the nearest scrollable ancestor, or null.
        for (Container localContainer = getParent(); localContainer != null; localContainer = localContainer.getParent())
            if (localContainer.isScrollable())
                return localContainer;
        return null;
    }

    public void addComponent(Item paramItem)
    {
        // A BorderLayout needs a constraint for each child, so adding without one is refused.
        if ((this.layout instanceof BorderLayout))
            throw new IllegalArgumentException("Cannot add component to BorderLayout Container without constraint parameter");
        insertComponent(this.components.size(), paramItem);
    }

    public void addWithConstraints(Object paramObject, Item paramItem)
    {
        // The layout records the constraint before the item is inserted.
        this.layout.addItemWithArgs(paramObject, paramItem, this);
        insertComponent(this.components.size(), paramItem);
    }

    private void insertComponent(int paramInt, Item paramItem)
    {
        // An item can have only one parent, and a Form can never be a child; both cases throw
        // before anything changes.
        if (paramItem.getParent() != null)
            throw new IllegalArgumentException("Component is already contained in Container: " + paramItem.getParent());
        if ((paramItem instanceof Form))
            throw new IllegalArgumentException("A form cannot be added to a container");
        paramItem.setParent(this);
        this.components.insertElementAt(paramItem, paramInt);
        setValid(true);
        // A child added to a container that is already initialized is initialized at once.
        // Otherwise initialize() reaches it later.
        if (isInitialized())
            paramItem.initialize();
        Form localForm = getComponentForm();
        if (localForm != null)
            localForm.clearFocusCache();
    }

    private boolean isAncestorOf(Item paramItem)
    {
        Container localContainer;
        // Walks parent links recursively and returns false on reaching a Form or a missing parent.
        if (((localContainer = paramItem.getParent()) == null) || ((localContainer instanceof Form)))
            return false;
        if ((localContainer != this) && (!isAncestorOf(localContainer)))
            return false;
        return true;
    }

    private boolean requestFirstFocus()
    {
        // Depth-first in list order. It focuses the first focusable item, looking inside nested
        // containers, and reports whether one was found.
        for (int i = 0; i < this.components.size(); i++)
        {
            Item localItem = getComponent(i);
            if (localItem.isFocusable())
            {
                localItem.requestFocus();
                return true;
            }
            if (((localItem instanceof Container)) && (((Container)localItem).requestFirstFocus()))
                return true;
        }
        return false;
    }

    final void replaceComponent(Item paramOldItem, Item paramNewItem)
    {
        int index = this.components.indexOf(paramOldItem);
        Item focused = null;
        boolean moveFocus = false;
        // moveFocus becomes true when the form's focused item is the old item itself, or lies
        // inside it when the old item is a container.
        if ((paramOldItem.getComponentForm() != null) && (!(moveFocus = (focused = paramOldItem.getComponentForm().getFocused()) == paramOldItem)) && ((paramOldItem instanceof Container)) && (focused != null) && (((Container)paramOldItem).isAncestorOf(focused)))
            moveFocus = true;
        if ((this.layout instanceof BorderLayout))
        {
            // With a BorderLayout, the new item gets the old item's constraint data.
            Object localObject = this.layout.getItemData(paramOldItem);
            removeComponent(paramOldItem);
            this.layout.addItemWithArgs(localObject, paramNewItem, this);
        }
        else
        {
            removeComponent(paramOldItem);
        }
        // Clears the new item's parent link so that insertComponent accepts it.
        paramNewItem.setParent(null);
        // If the old item was not in this container, the new one goes in at position 0.
        if (index < 0)
            index = 0;
        insertComponent(index, paramNewItem);
        // Focus moves to the new item, or to its first focusable descendant, only when it had been
        // on or inside the old one.
        if (moveFocus)
            if (paramNewItem.isFocusable())
                paramNewItem.requestFocus();
            else if ((paramNewItem instanceof Container))
                ((Container)paramNewItem).requestFirstFocus();
    }

    final void initialize()
    {
        // The container's own initialization runs once, but each child is initialized on every
        // call.
        if (!isInitialized())
            super.initialize();
        int count = this.components.size();
        for (int j = 0; j < count; j++)
            ((Item)this.components.elementAt(j)).initialize();
    }

    public void removeComponent(Item paramItem)
    {
        Form localForm = paramItem.getComponentForm();
        // Order: the layout forgets the item, the item is deinitialized and unlinked, and then the
        // form drops focus and animation for it.
        this.layout.itemRemoved(paramItem);
        paramItem.deinitialize();
        this.components.removeElement(paramItem);
        paramItem.setParent(null);
        paramItem.setValid(true);
        if (localForm != null)
        {
            // Focus is cleared when it was on the removed item or anywhere inside it.
            if ((localForm.getFocused() == paramItem) || (((paramItem instanceof Container)) && (((Container)paramItem).containsComponent(localForm.getFocused()))))
                localForm.setFocused(null);
            localForm.clearFocusCache();
            if (paramItem.isAnimated())
                localForm.unregisterAnimated(paramItem);
        }
        setValid(true);
    }

    final void deinitialize()
    {
        super.deinitialize();
        int count = this.components.size();
        for (int j = 0; j < count; j++)
            ((Item)this.components.elementAt(j)).deinitialize();
        // Each task is disposed once, and the list is then dropped, so a later deinitialize finds
        // nothing to dispose.
        if (this.tasks != null)
        {
            int taskCount = this.tasks.size();
            for (int k = 0; k < taskCount; k++)
                ((Disposable)this.tasks.elementAt(k)).dispose();
            this.tasks.removeAllElements();
            this.tasks = null;
        }
    }

    public void removeAll()
    {
        Form localForm = getComponentForm();
        if (localForm != null)
        {
            Item localItem = localForm.getFocused();
            // Focus inside this container is cleared once, before the children are removed.
            if ((localItem != null) && (containsComponent(localItem)))
                localForm.setFocused(null);
        }
        // Works on a copy because removeComponent shrinks the vector during the loop.
        Object[] arrayOfObject = new Object[this.components.size()];
        this.components.copyInto(arrayOfObject);
        for (int i = 0; i < arrayOfObject.length; i++)
            removeComponent((Item)arrayOfObject[i]);
    }

    public final void revalidate()
    {
        // When attached to a form, the whole form is laid out and repainted, not only this
        // container.
        setValid(true);
        Form localForm = getComponentForm();
        if (localForm != null)
        {
            localForm.ensureLaidOut();
            localForm.repaint();
        }
        else
        {
            ensureLaidOut();
            repaint();
        }
    }

    public void paint(Graphics2 paramGraphics2)
    {
        ensureLaidOut();
        // Children are painted relative to this container's origin. The origin is restored
        // afterwards for the caller.
        paramGraphics2.translate(getX(), getY());
        int count = this.components.size();
        for (int j = 0; j < count; j++)
            ((Item)this.components.elementAt(j)).paintComponent(paramGraphics2, false);
        paramGraphics2.translate(-getX(), -getY());
    }

    public final void ensureLaidOut()
    {
        if (this.needsLayout)
        {
            // The flag is cleared before layout, so a call to ensureLaidOut made during layout
            // returns at once.
            this.needsLayout = false;
            layoutChildren();
        }
    }

    final void layoutChildren()
    {
        // The layout places the direct children first. Each nested container then lays out its own
        // children, and each child is then told it was laid out.
        this.layout.layoutItems(this);
        int count = this.components.size();
        for (int j = 0; j < count; j++)
        {
            Item localItem = getComponent(j);
            if ((localItem instanceof Container))
                ((Container)localItem).layoutChildren();
            localItem.laidOut();
        }
    }

    public final int getComponentCount()
    {
        return this.components.size();
    }

    public final Item getComponent(int paramInt)
    {
        return (Item)this.components.elementAt(paramInt);
    }

    public final boolean containsComponent(Item paramItem)
    {
        int count = this.components.size();
        for (int j = 0; j < count; j++)
        {
            Item localItem = getComponent(j);
            // Searches the whole subtree using equals, not only the direct children.
            if (localItem.equals(paramItem))
                return true;
            if ((localItem instanceof Container))
                if (((Container)localItem).containsComponent(paramItem))
                    return true;
        }
        return false;
    }

    protected void scrollIntoView(Item paramItem)
    {
        if ((isScrollable()) && (paramItem != null))
        {
            Form localForm;
            // For any item that is not first in the form's focus order, only its bounds are
            // scrolled into view. For the first one, the rectangle reaches from (0,0) to the
            // item's far corner, so content above and left of it is shown too.
            if ((paramItem.getParent() == null) || ((localForm = getComponentForm()) == null) || (localForm.getFocusIndex(paramItem) != 0))
            {
                scrollRectToVisible(paramItem.getBounds(), paramItem);
                return;
            }
            scrollRectToVisible(new Rectangle(0, 0, paramItem.getX() + paramItem.getWidth(), paramItem.getY() + paramItem.getHeight()), this);
        }
    }

    public final Item componentAt(int paramInt1, int paramInt2)
    {
        int count = this.components.size();
        // Walks backwards, so the child added last, which is painted on top, wins an overlap. A
        // hit on a nested container is resolved inside it.
        for (int j = count - 1; j >= 0; j--)
        {
            Item localItem = getComponent(j);
            if (localItem.contains(paramInt1, paramInt2))
            {
                if ((localItem instanceof Container))
                    return ((Container)localItem).componentAt(paramInt1, paramInt2);
                return localItem;
            }
        }
        // A point inside this container but on no child returns the container itself, and a point
        // outside returns null.
        if (contains(paramInt1, paramInt2))
            return this;
        return null;
    }

    public void onPointerReleased(int[] paramArrayOfInt1, int[] paramArrayOfInt2)
    {
        // Only the first pair of pointer coordinates is used.
        Item localItem = componentAt(paramArrayOfInt1[0], paramArrayOfInt2[0]);
        if ((localItem != null) && (localItem.isFocusable()))
            localItem.requestFocus();
    }

    public void onPointerPressed(int paramInt1, int paramInt2)
    {
        // Presses are ignored while a drag is active. A press on empty space goes to Item's own
        // handler, and a press on a child goes to that child.
        if (!isDragActive())
        {
            Item localItem = componentAt(paramInt1, paramInt2);
            if (localItem == this)
            {
                super.onPointerPressed(paramInt1, paramInt2);
            }
            else if (localItem != null)
                localItem.onPointerPressed(paramInt1, paramInt2);
        }
    }

    protected Dimension calcPreferredSize()
    {
        return this.layout.getPreferredSize(this);
    }

    protected String paramString()
    {
        String str1 = this.layout.getClass().getName();
        // Keeps only the simple class name, after the last dot.
        String str2 = str1.substring(str1.lastIndexOf('.') + 1);
        return super.paramString() + ", layout = " + str2 + ", scrollableX = " + this.scrollableX + ", scrollableY = " + this.scrollableVertical + ", components = " + componentNames();
    }

    private String componentNames()
    {
        String str1 = "[";
        int count = this.components.size();
        for (int j = 0; j < count; j++)
        {
            String str2 = this.components.elementAt(j).getClass().getName();
            String str3 = str2.substring(str2.lastIndexOf('.') + 1);
            str1 = str1 + str3 + ", ";
        }
        // Drops the trailing ", ", so two children give "[ImageButton, TextLabel]" and none give
        // "[]".
        if (str1.length() > 1)
            str1 = str1.substring(0, str1.length() - 2);
        return str1 + "]";
    }

    public final boolean isHorizontallyOverflowing()
    {
        // A container overflows only on an axis where it is scrollable and its scroll size exceeds
        // its own size.
        if ((this.scrollableX) && (getScrollDimension().getWidth() > getWidth()))
            return true;
        return false;
    }

    public final boolean isVerticallyOverflowing()
    {
        if ((this.scrollableVertical) && (getScrollDimension().getHeight() > getHeight()))
            return true;
        return false;
    }

    public void setScrollableX(boolean paramBoolean)
    {
        this.scrollableX = paramBoolean;
    }

    public void setScrollableY(boolean paramBoolean)
    {
        this.scrollableVertical = paramBoolean;
    }

    public final boolean isScrollable()
    {
        return this.scrollableX || this.scrollableVertical;
    }

    public void setScrollable(boolean paramBoolean)
    {
        setScrollableX(paramBoolean);
        setScrollableY(paramBoolean);
    }

    public final void setVisible(boolean paramBoolean)
    {
        // Children are updated only when the visibility actually changes.
        if (isVisible() != paramBoolean)
        {
            super.setVisible(paramBoolean);
            int count = this.components.size();
            for (int j = 0; j < count; j++)
                getComponent(j).setVisible(paramBoolean);
        }
    }

    static Vector getTasks(Container paramContainer)
    {
        return paramContainer.tasks;
    }

    static Vector setTasks(Container paramContainer, Vector paramVector)
    {
        // Returns the vector it stored, so the caller can assign and use it in one expression.
        paramContainer.tasks = paramVector;
        return paramVector;
    }
}
