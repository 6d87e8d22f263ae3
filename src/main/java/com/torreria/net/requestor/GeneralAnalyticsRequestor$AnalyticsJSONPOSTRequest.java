package com.torreria.net.requestor;
