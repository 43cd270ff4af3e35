#!/bin/sh
# Makes the run folder (the tests' working directory): the settings and the stand-in native libraries under
# the literal Windows names that the code reads and loads (on Linux, files of those names in this folder),
# and the packet layouts, log and TTS folders that the settings name. Called by the build (pom.xml):
#   sh stubs/make-run.sh <run folder> <JDK home>
set -e
run=$1
jdk=$2
mkdir -p "$run/packet" "$run/log" "$run/tts"
cp isiArsLib/config/servers.properties "$run/C:\\isiArsLib\\config\\servers.properties"
cp isiArsLib/packet/* "$run/packet/"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$run/C:\\isiArsLib\\dll\\SCSJNI.dll" stubs/native/SCSJNI.c
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$run/C:\\isiArsLib\\dll\\DLLLoad.dll" stubs/native/DLLLoad.c -llzo2 -lcrypto
