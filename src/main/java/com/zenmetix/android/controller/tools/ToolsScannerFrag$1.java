package com.zenmetix.android.controller.tools;

import com.zenmetix.android.view.DialogOk;

class ToolsScannerFrag$1 implements DialogOk.DialogResultHandler
{
	final ToolsScannerFrag scannerFrag;

	ToolsScannerFrag$1(ToolsScannerFrag scannerfrag)
	{
		scannerFrag = scannerfrag;
	}

	@Override
	public void finishOk()
	{
		// On OK, decoding restarts through the handler; handler must still be non-null.
		scannerFrag.handler.a();
	}
}
