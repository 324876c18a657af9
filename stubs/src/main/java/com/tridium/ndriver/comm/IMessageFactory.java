/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

/** Turns a received link message into a protocol message. */
public interface IMessageFactory
{
  NMessage makeMessage(LinkMessage lm) throws Exception;
}
