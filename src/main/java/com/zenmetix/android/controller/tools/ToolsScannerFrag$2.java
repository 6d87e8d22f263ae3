package com.zenmetix.android.controller.tools;

import com.zenmetix.android.view.DialogOk;

class ToolsScannerFrag$2 implements DialogOk.DialogResultHandler
{
	final ToolsScannerFrag scannerFrag;

	ToolsScannerFrag$2(ToolsScannerFrag scannerfrag)
	{
		scannerFrag = scannerfrag;
	}

	@Override
	public void finishOk()
	{
		// Restarts decoding after the invalid-barcode dialog is dismissed.
		scannerFrag.handler.a();
	}
}
