#!/usr/bin/env bash
# Sets up, as root, what the viewers' tests need: an X server for xvfb-run and the printer
# "PrimoPDF" that Printout prints to, a CUPS queue on the cups-pdf backend (its PDFs land in
# ~/PDF of the user who printed).
set -e
pkgs="xvfb xauth cups cups-bsd printer-driver-cups-pdf"
if ! dpkg -s $pkgs >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y $pkgs
fi
if ! lpstat -r | grep -q "is running"; then
	cupsd
	for i in $(seq 1 30); do lpstat -r | grep -q "is running" && break; sleep 1; done
fi
if ! lpstat -p PrimoPDF >/dev/null 2>&1; then
	lpadmin -p PrimoPDF -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
fi
