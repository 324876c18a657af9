/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

/** Makes the link messages of a comm, of a given size. */
public abstract class NLinkMessageFactory
{
  private final int maxLen;

  public NLinkMessageFactory(int maxLen) { this.maxLen = maxLen; }

  public int getMaxLength() { return maxLen; }

  public LinkMessage getLinkMessage() { return createLinkMessage(); }

  protected abstract LinkMessage createLinkMessage();
}
