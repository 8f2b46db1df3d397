/*
 * Plain holder for one entry's name, size, modification value and integer type, with no checks or
 * derived values; fields stay null or zero until set.
 */
package app.node;

public class Item
{

	private String name;
	private long size;
	private long modified;
	private int type;
	public void setName(String name)
	{
		this.name = name;
	}
	public void setSize(long size)
	{
		this.size = size;
	}
	public void setModified(long modified)
	{
		this.modified = modified;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public String getName()
	{
		return name;
	}
	public long getSize()
	{
		return size;
	}
	public long getModified()
	{
		return modified;
	}
	public int getType()
	{
		return type;
	}
}
