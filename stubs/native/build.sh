#!/usr/bin/env bash
# Stand-in for the XLink native libraries: builds xlink.c into <outdir>/libwelrolix.so and links
# it under the other eight names Studio.Braretro.XLinkService.CDK loads.
# The sound-wave Wi-Fi SDK's libvoiceRecog.so is an empty library: its classes are Java stand-ins.
# Usage: bash stubs/native/build.sh <outdir>   (run by the Maven build; outdir is on java.library.path)
set -e
out=${1:?usage: build.sh <outdir>}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libwelrolix.so" "$here/xlink.c"
for name in avutil-52 swscale-2 avcodec-55 avformat-55 xffcode xjniaecm xmp4 xjniaac; do
  ln -sf libwelrolix.so "$out/lib$name.so"
done
echo "" | gcc -shared -fPIC -x c -o "$out/libvoiceRecog.so" -
