/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

/** Makes the link messages of a comm, of a given size. */
public abstract class NLinkMessageFactory
{
  /** The size is the link messages' own: each is made with it. */
  public NLinkMessageFactory(int maxLen) {}

  public LinkMessage getLinkMessage() { return createLinkMessage(); }

  protected abstract LinkMessage createLinkMessage();
}
