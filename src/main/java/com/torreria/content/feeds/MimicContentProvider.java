package com.torreria.content.feeds;

public interface MimicContentProvider
{
		/**
		 * Releases whatever the implementation holds open; call it once the provider is no longer
		 * used.
		 */
		public void close();
}
